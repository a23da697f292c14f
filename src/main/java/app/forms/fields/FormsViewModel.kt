package app.forms.fields

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.common.ui.SingleLiveEvent
import app.forms.details.FormDetails
import app.forms.provider.repository.models.AnswerValue
import app.forms.provider.repository.models.FormAnswers
import app.main.menu.sections.SectionEntry
import app.provider.api.ContentApi
import app.sections.menu.SectionsRepository
import com.branelor.app.common.ui.base.BaseViewModel
import com.branelor.app.common.ui.state.Resource
import kotlinx.coroutines.launch
import javax.inject.Inject

/** State of the form screen: the open section's form, and the sending of its answers. */
class FormsViewModel @Inject constructor(
    private val api: ContentApi,
    sectionsRepository: SectionsRepository
) : BaseViewModel() {

    val selectedSection: LiveData<SectionEntry> = sectionsRepository.selectedSection

    /** The address of the form to show; setting it loads [formDetails]. */
    val openUrlEvent = MutableLiveData<String?>()

    @JvmField val formDetails: LiveData<FormDetails> = openUrlEvent.switchMap { url ->
        liveData {
            // A failed or empty fetch emits nothing, so the last form stays shown; a null address
            // loads nothing.
            if (url != null) runCatching { api.fetchForm(url).body() }.getOrNull()?.let { emit(it) }
        }
    }

    /** Answers were handed over for sending. */
    val submitted = SingleLiveEvent<Unit>()

    /** Loading while sending, then Success or ErrorResource. */
    val resourceState = MutableLiveData<Resource>()

    fun submit(answers: List<AnswerValue>) {
        // Without a form address there is nowhere to send, and no event is published.
        val url = openUrlEvent.value ?: return
        // Published before the call, so it fires whether or not the sending works.
        submitted.publishValue(Unit)
        resourceState.value = Resource.Loading
        // viewModelScope runs on the main thread, so the result can be set directly.
        viewModelScope.launch {
            val sent = runCatching { api.submitForm(url, FormAnswers(answers)).isSuccessful }
            // A non-2xx answer and a thrown error both count as failed; a non-2xx answer carries
            // no message.
            resourceState.value = if (sent.getOrDefault(false)) Resource.Success(answers)
                else Resource.ErrorResource(sent.exceptionOrNull()?.message)
        }
    }
}
