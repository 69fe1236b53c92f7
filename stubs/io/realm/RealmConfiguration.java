// Stand-in for Realm 0.87's io.realm.RealmConfiguration: only names the Realm's path.
package io.realm;

import android.content.Context;

import java.io.File;

public final class RealmConfiguration {

    final String path;

    private RealmConfiguration(String path) {
        this.path = path;
    }

    public static class Builder {
        private final File folder;
        private String name = "default.realm";

        public Builder(Context context) {
            folder = context.getFilesDir();
        }

        /**
         * Takes any filename, while Realm throws on a null or empty one.
         */
        public Builder name(String filename) {
            name = filename;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(folder + "/" + name);
        }
    }
}
