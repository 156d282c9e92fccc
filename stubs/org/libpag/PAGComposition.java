// Stand-in for libpag's PAGComposition (com.tencent.tav:libpag, native AAR, not served): the
// composition a PAGImageView is given. PAG animations are not rendered here.
package org.libpag;

public class PAGComposition {

    private final String path;

    PAGComposition(String path) {
        this.path = path;
    }

    /** Where the composition was loaded from. */
    public String getPath() {
        return path;
    }
}
