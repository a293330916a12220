package unnamed

import com.google.gson.annotations.SerializedName

/**
 * mode is "OnlySL1", "OnlySL3" or "SL1AndSL3".
 */
data class SecurityProfile(
    @SerializedName("enable")
    val enable: Boolean,
    @SerializedName("mode")
    val mode: String,
    @SerializedName("translate_only_uid")
    val translateOnlyUid: Boolean,
    @SerializedName("reverse_data_order_uid")
    val reverseDataOrderUid: Boolean,
    @SerializedName("sl1_settings")
    val sl1Settings: SL1Settings,
    @SerializedName("sl3_settings")
    val sl3Settings: SL3Settings
)
