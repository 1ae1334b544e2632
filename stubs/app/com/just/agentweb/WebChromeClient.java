// Stand-in for AgentWeb's WebChromeClient (see AgentWeb.java): the platform class under AgentWeb's name.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
