/*
 * Shows and edits six NFC guard profiles over the WebSocket connection. When the view is created,
 * it requests the current profiles and fills six expandable profile views on the main thread. Each
 * view gets its switch, mode radio, UID flags and SL1/SL3 fields. The apply button reads those
 * views back into an NFCSecuritySettings, sends it, and shows a toast when the reply arrives.
 * profileList is assigned before the request and before the apply handler, because both index into
 * it.
 */
package com.valsavo.asupr.racs.innersettings.main.guard_profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.valsavo.asupr.databinding.FragmentInnerSettingsGuardBinding
import com.valsavo.asupr.racs.ws.RacsProtocol.getGuardProfiles
import com.valsavo.asupr.racs.ws.RacsProtocol.setGuardProfiles
import com.valsavo.asupr.racs.ws.WebSocketManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import moxy.MvpAppCompatFragment

import unnamed.NFCSecuritySettings
import unnamed.SL1Settings
import unnamed.SL3Settings
import unnamed.SecurityProfile

class InnerSettingsGuardFragment : MvpAppCompatFragment() {

    lateinit var binding: FragmentInnerSettingsGuardBinding

    /**
     * Holds the views in profile order, so index 0 is profile1 and index 5 is profile6.
     */
    lateinit var profileList: List<GuardProfileItem>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInnerSettingsGuardBinding.inflate(inflater,container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val actionBar : ActionBar? = (requireActivity() as AppCompatActivity).supportActionBar
        actionBar?.setTitle("Безопасность")

        // Must be filled before getGuardProfiles runs, because the callback looks up views by the
        // server's list index.
        profileList = arrayListOf(
            binding.profile1,
            binding.profile2,
            binding.profile3,
            binding.profile4,
            binding.profile5,
            binding.profile6
        )


        // Every view change inside the callback is posted to the main thread through
        // lifecycleScope, so updates stop once the view's lifecycle ends.
        WebSocketManager.wsConnection.getGuardProfiles {
            lifecycleScope.launch(Dispatchers.Main) {
                // The hint block shows only when no profile is enabled; for example, six profiles
                // with enable false give VISIBLE.
                binding.noProfileBlock.visibility = if(it.securityProfileList.any { it.enable }){
                    View.GONE
                }else{
                    View.VISIBLE
                }

                binding.checkBoxReverse.isChecked = it.reverseDataUidForOffAllProfiles
            }

            // Profile i fills profileList[i], so only indexes 0 to 5 have a view to fill.
            it.securityProfileList.forEachIndexed { index, securityProfile ->
                val pr = profileList[index]

                lifecycleScope.launch(Dispatchers.Main) {
                    pr.binding.profileTitle.setText("Использовать Профиль ${index+1}")
                    pr.binding.profileTitle.setOnClickListener {
                        pr.toggle()
                    }

                    pr.binding.profileEnabledSw.isChecked = securityProfile.enable

                    // Enabled profiles open expanded and disabled ones collapsed, so the details
                    // of unused profiles stay hidden.
                    if(securityProfile.enable){
                        pr.expand()
                    }else{
                        pr.collapse()
                    }

                    // Recomputes the hint from the switches as they are now, not from the server
                    // data, so it follows the user's edits.
                    pr.binding.profileEnabledSw.setOnClickListener {
                        binding.noProfileBlock.visibility = if(profileList.any { it.binding.profileEnabledSw.isChecked }){
                            View.GONE
                        }else{
                            View.VISIBLE
                        }
                    }

                    // Any mode other than the two named ones checks radioButton3, which
                    // collectCurrentData sends back as "SL1AndSL3".
                    when(securityProfile.mode){
                        "OnlySL1" -> pr.binding.radioButton.isChecked = true
                        "OnlySL3" -> pr.binding.radioButton2.isChecked = true
                        else -> pr.binding.radioButton3.isChecked = true
                    }


                    // These flags are only ever set to true here; a false value leaves the
                    // checkbox as it already was.
                    if(securityProfile.translateOnlyUid){
                        pr.binding.translUUID.isChecked = true
                    }
                    if(securityProfile.reverseDataOrderUid){
                        pr.binding.revertByte.isChecked = true
                    }

                    // Numbers are shown as decimal text, and collectCurrentData parses them back
                    // with toInt.
                    pr.binding.sl1block.setText(securityProfile.sl1Settings.blockIndex.toString())
                    pr.binding.sl1sector.setText(securityProfile.sl1Settings.sectorIndex.toString())
                    pr.binding.keyA.setText(securityProfile.sl1Settings.keyA.toString())

                    pr.binding.sl3sector.setText(securityProfile.sl3Settings.sectorIndex.toString())
                    pr.binding.sl3block.setText(securityProfile.sl3Settings.blockIndex.toString())
                    pr.binding.aesKey1.setText(securityProfile.sl3Settings.aesKey)
                }

            }
        }

        binding.applySettingsBt.setOnClickListener {
            // An empty or non-numeric field, such as "" or "12a", makes toInt throw, so the toast
            // appears and nothing is sent.
            val data = try {
                collectCurrentData()
            } catch (e: NumberFormatException) {
                Toast.makeText(requireContext(), "Заполните числовые поля", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The saved toast appears only when the reply callback runs.
            WebSocketManager.wsConnection.setGuardProfiles(data){
                lifecycleScope.launch(Dispatchers.Main) {
                    Toast.makeText(requireContext(), "Сохранено", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Builds one SecurityProfile per view in profileList order, so list position stands for the
     * profile number.
     */
    fun collectCurrentData(): NFCSecuritySettings {
        val profiles = profileList.mapIndexed { index, pr ->

            pr.binding.profileTitle.setText("Использовать Профиль ${index+1}")

            val enable: Boolean = pr.binding.profileEnabledSw.isChecked
            // The first checked radio wins, and with none checked the mode falls back to
            // "SL1AndSL3".
            val mode: String = when{
                pr.binding.radioButton.isChecked -> "OnlySL1"
                pr.binding.radioButton2.isChecked -> "OnlySL3"
                else -> "SL1AndSL3"
            }

            val translateonlyuid: Boolean = pr.binding.translUUID.isChecked
            val reverseDataOrderUid: Boolean = pr.binding.revertByte.isChecked
            // The constructor takes sector before block, unlike the order in which the fields are
            // filled on load.
            val sl1settings: SL1Settings = SL1Settings(
                pr.binding.sl1sector.text.toString().toInt(), //   Sector
                pr.binding.sl1block.text.toString().toInt(), //    Block
                pr.binding.keyA.text.toString(), //    keyA
            )
            val sl3settings: SL3Settings = SL3Settings(
                pr.binding.sl3sector.text.toString().toInt(),//Sector
                pr.binding.sl3block.text.toString().toInt(),//         Block
                pr.binding.aesKey1.text.toString() // AesKey
            )

            SecurityProfile(
                enable, // enable
                mode,
                translateonlyuid,
                reverseDataOrderUid,
                sl1settings, // sl1
                sl3settings  // sl3
            )
        }

        // The reverse flag is global and sits outside the per-profile list.
        return NFCSecuritySettings(
            binding.checkBoxReverse.isChecked,
            profiles
        )
    }

}
