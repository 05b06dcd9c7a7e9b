/*
 * Offers a package-visible static method that prints "hi" to standard output.
 */
package kr.co.pridera.tageditor.jaudiotagger;

public class Test {

    static void writeIt() {
        System.out.println("hi");
    }
}
