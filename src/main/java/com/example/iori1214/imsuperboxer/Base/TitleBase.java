/*
 * Base for title-screen parts, giving empty Update, Draw and LoadBmp hooks to override.
 */
package com.example.iori1214.imsuperboxer.Base;

public class TitleBase{

    public void Update(){};
    public void Draw(){};
    public void LoadBmp(){};
}
