/*
 * Declares the callback that DataManager.loadItemImage uses to hand back the file path of a cached
 * image.
 */
package com.obvizo.v2.core.data.content;

public interface IDataManager
{
	interface ImageListener
	{
		void imageRetrieved(String url, String filePath);
	}
}
