// Stand-in for FlycoTabLayout's CustomTabEntity (com.flyco.tablayout:FlycoTabLayout_Lib, AAR, not
// served) under its obfuscated name m4.a_2: one tab of a CommonTabLayout, its title (may be null)
// and its selected and unselected icon resources.
package m4;

public interface a_2 {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
