/*
 * Holds a resource's name, path and url; isComplete is true only when name and path are non-empty
 * and a file exists at path, and url is not checked.
 */
package reader;

import android.text.TextUtils;

import java.io.File;

public class ResourceEntry {
    public String name;
    public String path;
    public String url;

    public boolean isComplete() {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        return true;
    }
}
