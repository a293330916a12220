/*
 * Gson maps sector_index, block_index and aes_key into the SL3 part of a SecurityProfile.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class SL3Settings(
    @SerializedName("sector_index")
    val sectorIndex: Int,
    @SerializedName("block_index")
    val blockIndex: Int,
    @SerializedName("aes_key")
    val aesKey: String
)
