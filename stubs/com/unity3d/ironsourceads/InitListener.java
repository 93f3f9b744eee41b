// Stand-in for LevelPlay init listener (com.unity3d.ironsourceads.InitListener): only what the merged-lambda classes call.
package com.unity3d.ironsourceads;

public interface InitListener {
    void onInitSuccess();
}
