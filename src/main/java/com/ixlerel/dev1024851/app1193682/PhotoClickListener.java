/*
 * Receives the position of a photo whose detail should open.
 */
package com.ixlerel.dev1024851.app1193682;

public interface PhotoClickListener {
	void openPhotoDetail(int position);
}
