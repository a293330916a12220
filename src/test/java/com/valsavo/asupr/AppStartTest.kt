/*
 * A Robolectric test that checks Koin was started when the application was created and that
 * CacheDb and Gson resolve from it. It then builds LoginActivity, checks that the email and
 * password fields are shown, and prints the title and the visible view tree.
 */
package com.valsavo.asupr

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valsavo.asupr.ui.auth.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app's start: App starts Koin with every module, and the launcher opens the sign-in screen.
 *  It also prints what the screen shows (the README's start command runs it). */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartsKoinAndOpensLogin() {
        val koin = GlobalContext.get()
        // Pins the module count at 8, so adding or removing a module means changing this number.
        assertEquals(8, DiModuleList().size)
        // Resolving each one fails the test if its definition is missing.
        koin.get<com.valsavo.asupr.data.cache.cache.CacheDb>()
        koin.get<com.google.gson.Gson>()

        // setup() runs the activity through create, start, resume and visible.
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val root = activity.findViewById<View>(android.R.id.content)
        assertTrue(root.findViewById<View>(R.id.email).isShown)
        assertTrue(root.findViewById<View>(R.id.password).isShown)
        println("== ${activity.title}")
        printTree(root, "")
    }

    private fun printTree(view: View, indent: String) {
        // A hidden view skips its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // getResourceEntryName throws for ids that are not resources, such as generated ones, so
        // those views print no id.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.let { " \"${it.text}\"" + (it.hint?.let { h -> " hint=\"$h\"" } ?: "") } ?: ""
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), "$indent  ")
    }
}
