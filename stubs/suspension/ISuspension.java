// Stand-in for SuspensionIndexBar's ISuspensionInterface (com.github.mcxtzhang:SuspensionIndexBar,
// JitPack, not served) under the name the code imports: an item of an indexed list gives the tag
// of the floating group header it belongs to, and whether that header shows.
package suspension;

public interface ISuspension {
    String getSuspensionTag();

    boolean isShowSuspension();
}
