package com.bratevia.game.utils;

/**
 * Applying xorWithKeyMap twice with the same keyMap restores the input, since XOR undoes itself.
 */
public final class StringXorCipher {
	
	// Each character is XORed with (position of the matching key character in the code map) + 1
	public static String xorWithKeyMap(String input, String keyMap) {  
		  
        char[] result = input.toCharArray();  
        
        for (int i = 0; i < result.length; i++) {  
            
        	// keyMap must be at least as long as input. A key character missing from codeMap gives
        	// index -1, so the XOR value is 0 and that character passes through unchanged.
        	char key = keyMap.charAt(i);
        	String codeMap = 
        			"dsazxcrtyqwevbnmfghuiop" +
        			"3680jkl2145" +
        			"79";
            int keyIndex = codeMap.indexOf(key);
            result[i] = (char) ( (keyIndex+1)^input.charAt(i));  
            
        }  
        return new String(result);  
    } 
    
}
