// Stand-in for a Getui push SDK internal (SDK not available here): holds the single instance of the in-tree
// polling task com.igexin.push.f.b.e.
package com.igexin.push.f.b;

public class f {
    public static final e a = new e();
}
