package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Same key as the one set_nfc_sequrity_settings writes.
 */
data class Result(
    @SerializedName("nfc_sequrity_settings")
    val nfcSecuritySettings: NFCSecuritySettings
)
