/*
 * Tests BeanUtil's reflective access on InitializeReceive. Setting trims strings and reaches
 * fields declared in a superclass, while null values, empty values and unknown field names leave
 * the bean as it was.
 */
package com.dallanex.creditcard.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dallanex.creditcard.android.data.InitializeReceive;

import org.junit.Test;

public class BeanUtilTest {

  @Test
  public void setsAndReadsPrivateFieldsAlsoOfTheSuperclass() throws Exception {
    InitializeReceive bean = new InitializeReceive();
    // The value is trimmed, so "  m1 " is stored as m1.
    BeanUtil.forceSetProperty(bean, "merId", "  m1 ");
    assertEquals("m1", bean.getMerId());
    assertEquals("m1", BeanUtil.forceGetProperty(bean, "merId"));
    BeanUtil.forceSetProperty(bean, "retCode", "0000");
    assertEquals("0000", bean.getRetCode());
  }

  @Test
  public void nullOrEmptyLeavesAStringAndAnUnknownNameIsIgnored() throws Exception {
    InitializeReceive bean = new InitializeReceive();
    bean.setMerId("m1");
    BeanUtil.forceSetProperty(bean, "merId", null);
    BeanUtil.forceSetProperty(bean, "merId", "");
    assertEquals("m1", bean.getMerId());
    BeanUtil.forceSetProperty(bean, "noSuchField", "x");
    // getDeclaredField returns null for a name that no class in the chain declares.
    assertNull(BeanUtil.getDeclaredField(bean, "noSuchField"));
  }
}
