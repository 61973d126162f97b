/*
 * Base for Faro fragments: it keeps a reference to the host FaroActivity and builds localized
 * strings through TranslationHelper. Task strings also fill in the current task's document name.
 */
package it.jaldenor.faro.ui

import android.content.Context

import androidx.fragment.app.Fragment

import com.newrelic.agent.android.instrumentation.Instrumented

import it.jaldenor.faro.FaroActivity
import it.jaldenor.faro.helpers.DocumentHelper
import it.jaldenor.faro.helpers.TranslationHelper

@Instrumented
open class BaseFaroFragment : Fragment() {
    /**
     * Set in onAttach, so subclasses can only use it after the fragment is attached.
     */
    protected lateinit var faroActivity : FaroActivity

    protected fun getLocalizedString(key : String): String {
        return TranslationHelper.getString(key)
    }

    protected fun getTaskLocalizedString(key: String) : String {
        val paramDict = hashMapOf<String, String>()
        // Fills the DOCUMENT_KIND_NAME parameter from the current task's document, so task strings
        // can include the document kind's name.
        paramDict["DOCUMENT_KIND_NAME"] = DocumentHelper.getDocName(faroActivity.currentTask.document)

        return TranslationHelper.getString(key, paramDict)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity is not a FaroActivity.
        faroActivity = activity as FaroActivity
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

}
