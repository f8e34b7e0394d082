// Stand-in for the refresh library's listener (not served in this form), as the page uses it.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {
    /** Load more. */
    void a(RefreshLayout refreshLayout);

    /** Refresh. */
    void b(RefreshLayout refreshLayout);
}
