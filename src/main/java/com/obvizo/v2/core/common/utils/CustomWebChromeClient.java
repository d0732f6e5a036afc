/*
 * An empty WebChromeClient subclass that keeps every default behavior of the platform class.
 */
package com.obvizo.v2.core.common.utils;

import android.webkit.WebChromeClient;

public class CustomWebChromeClient extends WebChromeClient
{
}
