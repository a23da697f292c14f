/*
 * Subclasses supply the server call and the mappings, and asLiveData runs them on the IO
 * dispatcher each time its LiveData becomes active. useDatabase gates every database step. Cached
 * data is loaded and mapped first, then shouldFetch decides whether to call the server. A fetched
 * answer is mapped, saved, and read back from the database.
 */
package app.common.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.branelor.app.common.ui.state.Resource
import kotlinx.coroutines.Dispatchers
import retrofit2.Response

/**
 * Loads data from the database and, when [shouldFetch] says so, from the server, storing the answer
 * before it is shown. Emits loading, then success with the result or an error.
 */
abstract class NetworkBoundResource<ResponseType, ResultType, DbType> {

    open fun useDatabase(): Boolean = true

    open fun shouldFetch(dbData: ResultType?): Boolean = true

    open suspend fun loadFromDb(): DbType? = null

    abstract suspend fun createCall(): Response<ResponseType>

    abstract fun mapResponse(response: ResponseType?): ResultType

    abstract fun mapDbResult(dbData: DbType): ResultType

    open suspend fun saveCallResult(models: ResultType) {}

    fun asLiveData(): LiveData<Resource> = liveData(Dispatchers.IO) {
        emit(Resource.Loading)
        val dbData = if (useDatabase()) loadFromDb()?.let { mapDbResult(it) } else null
        // Without a database, shouldFetch is never asked and the server is always called.
        if (useDatabase() && !shouldFetch(dbData)) {
            emit(Resource.Success(dbData))
            return@liveData
        }
        // Only exceptions from createCall become an ErrorResource here; exceptions from
        // mapResponse or saveCallResult are not caught in this block.
        val response = try {
            createCall()
        } catch (e: Exception) {
            emit(Resource.ErrorResource(e.message))
            return@liveData
        }
        // A non-2xx reply reports the HTTP status message.
        if (!response.isSuccessful) {
            emit(Resource.ErrorResource(response.message()))
            return@liveData
        }
        val models = mapResponse(response.body())
        if (useDatabase()) {
            saveCallResult(models)
            // What is shown comes from the database after saving, not from models.
            emit(Resource.Success(loadFromDb()?.let { mapDbResult(it) }))
        } else {
            emit(Resource.Success(models))
        }
    }
}
