package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Profiles are in slot order: index 0 is profile 1.
 */
data class NFCSecuritySettings(
    @SerializedName("reverse_data_uid_for_off_all_profiles")
    val reverseDataUidForOffAllProfiles: Boolean,
    @SerializedName("security_profile_list")
    val securityProfileList: List<SecurityProfile>
)
