/*
 * Entry point that calls the inherited static writeIt, printing "hi" once.
 */
package kr.co.pridera.tageditor.jaudiotagger;

class Test2 extends Test {

    public static void main(String[] args) {
        Test2 test2 = new Test2();
        test2.writeIt();
    }
}
