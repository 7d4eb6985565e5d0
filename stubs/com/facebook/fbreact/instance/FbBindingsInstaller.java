// Stand-in for the maker's JSI bindings installer, which adds native bindings to the JavaScript
// runtime. There is no JavaScript runtime here, so it installs nothing.
package com.facebook.fbreact.instance;

public class FbBindingsInstaller {}
