// Stand-in for FlycoTabLayout's OnTabSelectListener (com.flyco.tablayout:FlycoTabLayout_Lib, AAR,
// not served) under its obfuscated name m4.b_2: `a(position)` = onTabSelect (another tab was
// clicked), `b(position)` = onTabReselect (the current tab was clicked again).
package m4;

public interface b_2 {
    void a(int position);

    void b(int position);
}
