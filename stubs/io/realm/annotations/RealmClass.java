// Stand-in for Realm 0.87's io.realm.annotations.RealmClass (a marker; the proxies hold the schema).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface RealmClass {
}
