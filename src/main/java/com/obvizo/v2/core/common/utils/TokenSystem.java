/*
 * Fills [KEY] placeholders in template text from attribute maps and strips leftover tokens.
 */
package com.obvizo.v2.core.common.utils;

import java.util.Map;

public class TokenSystem
{
	public static String replaceAttributes(String text, Map<String, String> attributes)
	{
		for (Map.Entry<String, String> attribute : attributes.entrySet())
			text = text.replace("[" + attribute.getKey() + "]", attribute.getValue() == null ? "" : attribute.getValue());
		return text;
	}

	public static String replaceExtendedAttributes(String text, Map<String, String> extendedAttributes)
	{
		return replaceAttributes(text, extendedAttributes);
	}

	public static String removeEmptyTokens(String text)
	{
		// Only upper-case letters, digits, underscores and hyphens count as token names, so [Note]
		// and [] are left in the text.
		return text.replaceAll("\\[[A-Z0-9_-]+\\]", "");
	}
}
