package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Reply to get_nfc_sequrity_settings; only result is read.
 */
data class JsonResponse(
    @SerializedName("result")
    val result: Result
)
