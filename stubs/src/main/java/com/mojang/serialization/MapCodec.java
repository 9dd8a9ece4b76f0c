// Stand-in for DataFixerUpper (Minecraft 1.21.1): MapCodec, only as the type block codecs are declared with.
package com.mojang.serialization;

public class MapCodec<A> {
}
