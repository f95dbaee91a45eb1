// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.*;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public final class MutableComponent implements Component {
    /** The literal text, or the translation key when args is not null. */
    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /**
     * Drops the formats, where Minecraft's sets them on the component's style.
     */
    public MutableComponent withStyle(ChatFormatting... formats) { return this; }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(args == null ? text : String.format(Language.getOrDefault(text),
                Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray()));
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }
}
