package app.common.ui

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/** A LiveData whose published values reach an observer once each (events, not state). */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }

    override fun setValue(value: T) {
        // The flag is set before delivery, so the observer that receives it finds it pending.
        pending.set(true)
        super.setValue(value)
    }

    /** Publishes from any thread. */
    fun publishValue(value: T) {
        // On the main thread it delivers at once. From other threads postValue delivers later, and
        // posts made before then collapse into the last.
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }
}
