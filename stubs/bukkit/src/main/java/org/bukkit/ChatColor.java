// Part of the stand-in of the Bukkit API.
package org.bukkit;

public enum ChatColor {
    /**
     * Only these five of Bukkit's colours and formats exist in this stub.
     */
    AQUA('b'), DARK_AQUA('3'), RED('c'), BOLD('l'), UNDERLINE('n');

    private static final String CODES = "0123456789abcdefklmnor";
    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }

    public static String stripColor(String input) {
        return input == null ? null : input.replaceAll("(?i)§[" + CODES + "]", "");
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        StringBuilder text = new StringBuilder(textToTranslate);
        for (int i = 0; i + 1 < text.length(); i++) {
            char code = Character.toLowerCase(text.charAt(i + 1));
            if (text.charAt(i) == altColorChar && CODES.indexOf(code) >= 0) {
                text.setCharAt(i, '§');
                text.setCharAt(i + 1, code);
            }
        }
        return text.toString();
    }
}
