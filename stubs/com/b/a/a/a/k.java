// Stand-in for the in-app billing library's purchase details, handed to c.b on a purchase.
package com.b.a.a.a;

public class k {
}
