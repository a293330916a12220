/*
 * Displays a UspdInfo record by writing its fields into the inflated layout's text fields. The
 * presenter obtained through moxyPresenter pushes each record here via showUspdInfo.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valsavo.asupr.databinding.FragmentUspdInfoBinding
import com.valsavo.asupr.module.uspd.config.entity.UspdInfo

import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter

class UspdInfoFragment : MvpAppCompatFragment(), UspdInfoView {
    /**
     * moxyPresenter ties the presenter to this fragment's Moxy delegate, so the presenter and its
     * view state outlive a configuration change.
     */
    private val presenter by moxyPresenter { UspdInfoPresenter() }
    private lateinit var binding: FragmentUspdInfoBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUspdInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Relies on binding having been set in onCreateView; ramUsed and uptime go through toString
     * before setText.
     */
    override fun showUspdInfo(uspd: UspdInfo) {
        binding.uuid.setText(uspd.uuid)
        binding.ramUsed.setText(uspd.ramUsed.toString())
        binding.mac.setText(uspd.mac)
        binding.serial.setText(uspd.serial)
        binding.build.setText(uspd.buildInfo)
        binding.uptime.setText(uspd.uptime.toString())
        binding.buildDate.setText(uspd.buildDate)
    }
}
