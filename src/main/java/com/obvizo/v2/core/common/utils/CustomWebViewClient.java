/*
 * An empty WebViewClient subclass that keeps every default behavior of the platform class.
 */
package com.obvizo.v2.core.common.utils;

import android.webkit.WebViewClient;

public class CustomWebViewClient extends WebViewClient
{
}
