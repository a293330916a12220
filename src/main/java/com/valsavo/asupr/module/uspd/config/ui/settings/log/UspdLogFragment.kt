/*
 * Shows the device log and a command field, and passes typed commands through the presenter to the
 * activity's connection binder. The presenter pushes the whole log text on each change. A layout
 * listener keeps the scroll view at the bottom; it is added in onViewCreated and removed in
 * onDestroyView because it reads binding, which is only set from onCreateView on.
 */
package com.valsavo.asupr.module.uspd.config.ui.settings.log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import com.valsavo.asupr.databinding.FragmentUspdLogBinding
import com.valsavo.asupr.module.uspd.config.ui.main.UspdConfigActivity

import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter

class UspdLogFragment : MvpAppCompatFragment(), UspdLogView {

    private val presenter: UspdLogPresenter by moxyPresenter { UspdLogPresenter() }

    private lateinit var binding: FragmentUspdLogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUspdLogBinding.inflate(inflater, container, false)

        return binding.root
    }

    // Keeps the log scrolled to the bottom after each layout pass
    private val onGlobalTreeObserver = ViewTreeObserver.OnGlobalLayoutListener {
        // Posting waits until the current layout pass ends, so the scroll reaches the new bottom.
        binding.scrollable.post {
            binding.scrollable.fullScroll(View.FOCUS_DOWN)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.scrollable.viewTreeObserver.addOnGlobalLayoutListener(onGlobalTreeObserver)

        binding.send.setOnClickListener {
            presenter.send(binding.command.text?.toString())
        }
    }

    override fun onDestroyView() {
        binding.scrollable.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalTreeObserver)
        super.onDestroyView()

    }

    override fun showLog(message: String) {
        binding.terminal.setText(message)
    }

    /**
     * Nothing is sent if the host is not UspdConfigActivity or its binder is null.
     */
    override fun sendCommand(text: String) {
        (requireActivity() as? UspdConfigActivity)?.binder?.send(text)
    }
}
