/*
 * Scene base whose Update hands back return_scene, the scene to run after this frame.
 */
package com.example.iori1214.imsuperboxer.Base;

public class SceneBase {
    public SceneBase return_scene;

    public SceneBase Update()
    {
        return return_scene;
    }

    public void Draw()
    {
    }
}
