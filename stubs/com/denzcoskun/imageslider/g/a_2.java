// Stand-in for the image slider library's slide model (obfuscated name kept), which no registry
// here serves: one slide and the address of its image.
package com.denzcoskun.imageslider.g;

public class a_2 {

    public final String imageUrl;

    public a_2(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
