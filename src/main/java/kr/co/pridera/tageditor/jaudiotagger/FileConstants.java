/*
 * Single-bit masks, BIT0 to BIT7, for testing flags within one byte.
 */
package kr.co.pridera.tageditor.jaudiotagger;

public interface FileConstants {

   int BIT0= 0x1;
   int BIT1= 0x2;
   int BIT2= 0x4;
   int BIT3= 0x8;
   int BIT4= 0x10;
   int BIT5= 0x20;
   int BIT6= 0x40;
   int BIT7= 0x80;

}
