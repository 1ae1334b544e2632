// Stand-in for AgentWeb's WebViewClient (see AgentWeb.java): the platform class under AgentWeb's name.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
