/*
 * Gson maps sector_index, block_index and key_a into the SL1 part of a SecurityProfile.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class SL1Settings(
    @SerializedName("sector_index")
    val sectorIndex: Int,
    @SerializedName("block_index")
    val blockIndex: Int,
    @SerializedName("key_a")
    val keyA: String
)
