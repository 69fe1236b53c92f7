// Stand-in for the AATKit ad SDK's placement sizes that the app uses.
package com.intentsoftware.addapptr;

public enum PlacementSize {
    Banner320x53,
    Fullscreen
}
