package kr.co.pridera.tageditor.util

/**
 * State of a repository call as the view models hand it to the screens: Idle while pending, then
 * Success with the data, or Error with the exception, or ErrorMessage with a message to show.
 */
abstract class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
    data class ErrorMessage(val message: String) : Result<Nothing>()
    object Loading : Result<Nothing>()
    object Idle : Result<Nothing>()
}
