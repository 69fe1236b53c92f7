// Stand-in for Realm 0.87's io.realm.exceptions.RealmMigrationNeededException.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        // The path is dropped, while Realm keeps it for getPath().
        super(detailMessage);
    }
}
