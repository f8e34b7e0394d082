/*
 * Only a holder for the listener interface that menu cells call on a tap.
 */
package com.velrozo.widget.menuGroupView;

public class MenuGroupView {

    public interface MenuGroupViewListener {
        void a(int position, MenuGroupBean item);
    }
}
