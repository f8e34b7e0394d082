// Stand-in for the refresh library's type (not served in this form); ShipRefreshLayout is one.
package com.scwang.smartrefresh.layout.api;

/**
 * Declares no methods, unlike the library's RefreshLayout, which declares many.
 */
public interface RefreshLayout {
}
