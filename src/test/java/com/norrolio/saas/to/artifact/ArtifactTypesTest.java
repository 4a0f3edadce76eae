/*
 * Unit tests of the artifact types. Each type turns the text given to setValue or to a constructor
 * into a typed value and back through getStringValue. When it refuses the text, it throws
 * ArtifactValueException naming the artifact. The tests pin the accepted formats, range bounds on
 * both sides, list splitting, the JSON and properties round trips, and what the size error
 * reports.
 */
package com.norrolio.saas.to.artifact;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.norrolio.saas.exception.ArtifactSizeException;
import com.norrolio.saas.exception.ArtifactValueException;
import com.norrolio.saas.to.artifact.FileArtifactType.FileWithMetadata;
import com.norrolio.saas.to.artifact.UserAuthFlowArtifactType.UserAuthFlowDetails;
import com.vmware.horizon.tenant.model.ModuleType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.junit.Test;
import org.springframework.http.HttpStatus;

public class ArtifactTypesTest {

    /**
     * Every refusal must carry the name passed to setValue, here "artifact", because callers such
     * as TenantExample report it.
     */
    private static void assertRefused(BaseArtifactType artifact, String value) {
        ArtifactValueException e = assertThrows(ArtifactValueException.class, () -> artifact.setValue("artifact", value));
        assertEquals("artifact", e.getArtifactName());
    }

    @Test
    public void scalarArtifactsKeepGoodTextAndRefuseBad() throws Exception {
        // "TRUE" is kept but "yes" is refused; integers refuse 5.0 and longs refuse 1e3, even
        // though both denote whole numbers.
        assertEquals(Boolean.TRUE, new BooleanArtifactType("flag", "TRUE").getValue());
        assertRefused(new BooleanArtifactType(), "yes");
        assertEquals(Integer.valueOf(-5), new IntegerArtifactType("count", "-5").getValue());
        assertRefused(new IntegerArtifactType(), "5.0");
        // 9000000000 exceeds Integer.MAX_VALUE (2147483647), which shows LongArtifactType is not
        // limited to the int range.
        assertEquals(9000000000L, (long) new LongArtifactType("size", "9000000000").getValue());
        assertRefused(new LongArtifactType(), "1e3");
        assertEquals("text", new StringArtifactType("label", "text").getStringValue());

        PositiveIntegerArtifactType positive = new PositiveIntegerArtifactType();
        positive.setValue("positive", "7");
        assertEquals(Integer.valueOf(7), positive.getValue());
        SuppressLauncherPrefDialogArtifactType dialog = new SuppressLauncherPrefDialogArtifactType();
        dialog.setValue("dialog", "3");
        assertEquals(Integer.valueOf(3), dialog.getValue());
        assertRefused(dialog, "x");
        // The no-argument constructor leaves DEFAULT_VALUE, while the two-argument one takes an
        // int rather than text.
        assertEquals(ValidityTimeType.DEFAULT_VALUE, new ValidityTimeType().getValue());
        assertEquals(60, new ValidityTimeType("validity", 60).getValue());
    }

    @Test
    public void rangesKeepTheirBoundsAndRefuseBeyond() throws Exception {
        // Each bound is tested on both sides: positive accepts 1 but not 0, the dialog value 0 to
        // 7 but not -1 or 8, and validity 1 to 300 but not 0 or 301.
        new PositiveIntegerArtifactType().setValue("positive", "1");
        assertRefused(new PositiveIntegerArtifactType(), "0");
        new SuppressLauncherPrefDialogArtifactType().setValue("dialog", "0");
        new SuppressLauncherPrefDialogArtifactType().setValue("dialog", "7");
        assertRefused(new SuppressLauncherPrefDialogArtifactType(), "-1");
        assertRefused(new SuppressLauncherPrefDialogArtifactType(), "8");
        new ValidityTimeType().setValue("validity", "1");
        new ValidityTimeType().setValue("validity", "300");
        assertRefused(new ValidityTimeType(), "0");
        assertRefused(new ValidityTimeType(), "301");
        // Strings are capped by length: 99999 characters pass and 100000 fail.
        new StringArtifactType().setValue("label", StringUtils.repeat('a', 99999));
        assertRefused(new StringArtifactType(), StringUtils.repeat('a', 100000));
    }

    @Test
    public void urlArtifactKeepsUrlsAndRefusesOtherText() throws Exception {
        assertEquals("https://example.com/login", new UrlArtifactType("url", "https://example.com/login").getValue());
        assertRefused(new UrlArtifactType(), "not a url");
    }

    @Test
    public void listArtifactsSplitTheirValues() throws Exception {
        // Empty entries are dropped, so a, empty, b gives two elements.
        assertEquals(Arrays.asList("a", "b"), new StringListArtifactType("list", Arrays.asList("a", "", "b")).getValue());

        List<UUID> ids = Arrays.asList(UUID.randomUUID(), UUID.randomUUID());
        UuidListArtifactType uuids = new UuidListArtifactType();
        // The string value of one list artifact is parsed by another and must give the same UUIDs
        // in the same order; one malformed entry refuses the whole text.
        uuids.setValue("ids", new UuidListArtifactType(ids).getStringValue());
        assertEquals(ids, uuids.getValue());
        assertRefused(uuids, ids.get(0) + ",nope");

        List<ModuleType> modules = Arrays.asList(ModuleType.CATALOG, ModuleType.ANALYTICS);
        AllowedModulesArtifactType allowed = new AllowedModulesArtifactType();
        allowed.setValue("modules", new AllowedModulesArtifactType(modules).getStringValue());
        assertEquals(modules, allowed.getValue());
        // Module names must match ModuleType constants exactly; the space after the comma makes "
        // ANALYTICS" unknown, so the separators must be bare commas.
        assertRefused(allowed, "CATALOG,NOPE");
        assertRefused(allowed, "CATALOG, ANALYTICS");
    }

    @Test
    public void escapedCommaDoesNotSplit() throws Exception {
        // A backslash before a comma keeps that comma inside the element, and the backslash stays
        // in the value: the text a\,b,c gives a\,b and c.
        assertEquals(Arrays.asList("a\\,b", "c"), new StringListArtifactType("list", "a\\,b,c").getValue());
    }

    @Test
    public void fileArtifactGoesToJsonAndBack() throws Exception {
        FileArtifactType written = new FileArtifactType();
        written.setFileValue("file", new FileWithMetadata(new byte[]{1, 2, 3}, Collections.singletonMap("name", "a.bin")));
        // Only one quoted token of the stored text is checked here; the read below proves that the
        // bytes and metadata survive the round trip.
        assertTrue(written.getStringValue().contains("\"AQID\""));

        FileArtifactType read = new FileArtifactType();
        read.setValue("file", written.getStringValue());
        byte[] bytes = new byte[3];
        // read must fill all three bytes of the buffer with the values written.
        assertEquals(3, read.getFile().getInputStream().read(bytes));
        assertArrayEquals(new byte[]{1, 2, 3}, bytes);
        assertEquals("a.bin", read.getFile().getMetadata().get("name"));

        // Truncated JSON is refused, while blank text (a single space) clears the file, so both
        // getters then give null.
        assertRefused(read, "{\"bytes\":");
        read.setValue("file", " ");
        assertNull(read.getFile());
        assertNull(read.getStringValue());
    }

    @Test
    public void propertiesArtifactReadsAndWritesText() throws Exception {
        PropertiesArtifactType written = new PropertiesArtifactType();
        written.setValue("props", "a=1\nb=two");
        PropertiesArtifactType read = new PropertiesArtifactType();
        read.setValue("props", written.getStringValue());
        assertEquals("1", read.getProperties().getProperty("a"));
        assertEquals("two", read.getProperties().getProperty("b"));
        // A backslash-u escape with non-hex digits makes the text refused rather than loaded.
        assertRefused(read, "c=\\uZZZZ");
    }

    @Test
    public void propertiesArtifactHoldsOnlyTheValueLastSet() throws Exception {
        // A second setValue replaces the properties instead of merging them, so key a from the
        // first text is gone.
        PropertiesArtifactType properties = new PropertiesArtifactType();
        properties.setValue("props", "a=1");
        properties.setValue("props", "b=2");
        assertFalse(properties.getProperties().containsKey("a"));
        assertEquals("2", properties.getProperties().getProperty("b"));
    }

    @Test
    public void userAuthFlowArtifactParsesJson() throws Exception {
        UserAuthFlowArtifactType authFlow = new UserAuthFlowArtifactType();
        // Unknown fields such as "other" are ignored, but text that is not JSON is refused.
        authFlow.setValue("authFlow", "{\"hideDomainDropdown\":true,\"other\":1}");
        assertTrue(authFlow.getUserAuthFlowDetails().isHideDomainDropdown());
        assertRefused(authFlow, "{hideDomainDropdown");
    }

    @Test
    public void userAuthFlowDetailsSetInCodeAreWhatIsStored() throws Exception {
        UserAuthFlowArtifactType authFlow = new UserAuthFlowArtifactType();
        authFlow.setValue("authFlow", "{\"hideDomainDropdown\":true}");
        // Setting details in code must update the stored string too: the copy read back holds
        // false, not the true parsed first.
        authFlow.setUserAuthFlowDetails("authFlow", new UserAuthFlowDetails(false));

        UserAuthFlowArtifactType stored = new UserAuthFlowArtifactType();
        stored.setValue("authFlow", authFlow.getStringValue());
        assertFalse(stored.getUserAuthFlowDetails().isHideDomainDropdown());
    }

    @Test
    public void artifactTooLargeIsAServerError() {
        // The size error reports status 500 (INTERNAL_SERVER_ERROR), the key artifact.too.large
        // and the artifact name as its only argument.
        ArtifactSizeException e = new ArtifactSizeException("logo");
        assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, e.getStatus());
        assertEquals("artifact.too.large", e.getMessageKey());
        assertArrayEquals(new Object[]{"logo"}, e.getArgs());
    }
}
