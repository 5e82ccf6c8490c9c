// Stand-in for RongCloud's obfuscated marker interface com.sea_monster.d.b_2: it has no members.
package com.sea_monster.d;

public interface b_2 {
}
