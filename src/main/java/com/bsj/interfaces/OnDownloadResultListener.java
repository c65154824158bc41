/*
 * Empty marker interface for download-result listeners; it declares no methods.
 */
package com.bsj.interfaces;

public interface OnDownloadResultListener {
}
