/*
 * Prints the character B, then the null character '\0', to standard output.
 */
package cn.com.selberel.solar.test;

public class Test2 {

	public static void main(String[] args) {
		
		char c1 = 'B';
		char c2 = '\0';
		System.out.println( c1);
		System.out.println( c2);

	}

}
