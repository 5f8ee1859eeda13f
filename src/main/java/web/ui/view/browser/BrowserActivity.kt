/*
 * Shows the page named by the launching intent's data URI in a WebView and keeps a text view
 * showing the address being navigated to. onCreate wires up the layout views, registers the
 * activity itself as a JavaScript bridge, and installs a client that reports navigations. Page
 * scripts call postMessage with a JSON string, and its type field decides whether the activity
 * closes.
 */
package web.ui.view.browser

import androidx.appcompat.app.AppCompatActivity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import com.tortara.vpn.master.R

import web.ui.view.UserAgents

import StringLookup.util.text.StringDecoder

import org.json.JSONException
import org.json.JSONObject

class BrowserActivity : AppCompatActivity() {
    lateinit var webView: WebView
    lateinit var urlView: TextView
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.au)
        webView = findViewById(R.id.et)
        urlView = findViewById(R.id.ky)
        // Exposes this activity's @JavascriptInterface methods to page scripts under a decoded
        // bridge name; postMessage is the only such method here.
        webView.addJavascriptInterface(this, StringDecoder.decode(-112636713232458L))
        webView.loadUrl(intent.data.toString())
        webView.settings.javaScriptEnabled = true
        webView.settings.userAgentString = UserAgents.buildUserAgent(this)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Shows each requested URL, then returns the default decision, so loading itself
                // is unchanged.
                urlView.text = request?.url?.toString()
                return super.shouldOverrideUrlLoading(view, request)
            }
        }

        urlView.text = intent.data.toString()
        setTitle(R.string.bo)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * WebView calls this from a background bridge thread; getString throws JSONException if
     * message is not a JSON object or has no type key.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun postMessage(message: String, origin: String?): Boolean {
        val reqJsonObject = JSONObject(message)
        val type = reqJsonObject.getString(StringDecoder.decode(-112245871208522L))
        Log.i(StringDecoder.decode(-112267346045002L), "$message${StringDecoder.decode(-112370425260106L)}$origin")
        // A match on the first type does nothing, while either of the other two closes the
        // browser.
        if (type == StringDecoder.decode(-112400490031178L)) {
        } else if (type == StringDecoder.decode(-112469209507914L) || type == StringDecoder.decode(-112537928984650L)) {
            // finish is posted to the UI thread because this method runs off it.
            runOnUiThread { finish() }
        }
        // Returns true for every message that parses, whatever its type.
        return true
    }
}
